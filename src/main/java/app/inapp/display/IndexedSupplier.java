/*
 * Function0 whose result is chosen by a fixed index. Indices 0, 4 and 5 return fixed message
 * strings, 1 and 3 return the results of Airship.h and Airship.f, 2 returns Defaults.DEFAULT, and
 * 6 returns a new FavoritesListRoute.
 */
package app.inapp.display;

import function.Function0;

import com.valrolio.android.ValroLioApp;
import com.urbanairship.Airship;
import com.urbanairship.actions.FetchDeviceInfoAction;

import contact.Contact;

import feature.favorites.FavoritesListRoute;

import routes.DefaultRoute;

import values.Defaults;

import java.util.Set;

public final class IndexedSupplier implements Function0 {
    public final int index;

    public IndexedSupplier(int index)
  {
    this.index = index;
  }

  @Override
  public final Object invoke()
  {
    switch (this.index)
    {
      case 0:
        return "Dismissed already called!";
      case 1:
        {
          Set<String> infoKeys = FetchDeviceInfoAction.d;
          return Airship.h();
        }
      case 2:
        return Defaults.DEFAULT;
      case 3:
        return Airship.f();
      case 4:
        return "Failed to prepare message";
      case 5:
        {
          String contactTag = Contact.TAG;
          return "Contacts is disabled, ignoring contact reset.";
        }
      case 6:
          int environment = ValroLioApp.environment;
          return new FavoritesListRoute();
    }

    // Every case from 0 to 6 returns inside the switch, so only other indices, for example 7 or
    // -1, reach here and get a new DefaultRoute.
    int environment = ValroLioApp.environment;
    return new DefaultRoute();
  }
}
