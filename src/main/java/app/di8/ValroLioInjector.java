/*
 * Injector interface for the application class; AppComponent implements it.
 */
package app.di8;

import com.valrolio.android.ValroLioApp;
import dagger.android.AndroidInjector;

public interface ValroLioInjector extends AndroidInjector<ValroLioApp> {
}
