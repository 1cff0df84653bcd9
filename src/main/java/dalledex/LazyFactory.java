/*
 * Function0 whose result depends on kind: 0 gives a fixed failure message, 1 gives Boolean.TRUE, 2
 * gives a new UserService and any other value gives a new DataManager. Kinds 2 and above first
 * read an init flag on the app class and build a new object on every call.
 */
package dalledex;

import com.valrolio.android.ValroLioApp;
import com.valrolio.android.services.UserService;

import data.DataManager;

import functions.Function0;

public final class LazyFactory implements Function0 {
    public final int kind;

    public LazyFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return "Failed to delete events";
            case 1:
                return Boolean.TRUE;
            case 2:
                {
                    int flag = ValroLioApp.initFlag;
                    return new UserService();
                }
            default:
                {
                    int flag = ValroLioApp.initFlag;
                    return new DataManager();
                }
        }
    }
}
