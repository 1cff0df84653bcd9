/*
 * Returns a value chosen by kind. Kind 0 runs value as a callback and returns B_2.a, and kinds 1
 * and 2 build text messages around value. Kind 3 wraps the database value in a new pe.e_2, while
 * kind 4 and every other kind return value itself.
 */
package app.work.constraints;

import me.G0_2;

import provider.ProvidedValue;

import com.valrolio.android.ValroLioApp;
import com.urbanairship.automation.limits.storage.FrequencyLimitDatabase_Impl;

import Nf.B_2;

// Holds several small callbacks; kind selects which one runs.
public final class SwitchRunnable implements bg.a_2 {
    public final int kind;
    public final Object value;

    public SwitchRunnable(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object value = this.value;
        switch (kind) {
            case 0:
                ((bg.a_2) value).invoke();
                return B_2.a;
            case 1:
                return "Hash condition not met for audience: " + (he.k) value;
            case 2:
                return "Preparing schedule " + (G0_2) value;
            case 3:
                return new pe.e_2((FrequencyLimitDatabase_Impl) value);
            case 4:
                break;
            default:
                {
                    int stabilityFlags = ValroLioApp.stabilityFlags;
                    // The cast to ProvidedValue throws ClassCastException for any other type
                    // before value is returned.
                    value = (ProvidedValue) value;
                    break;
                }
        }
        return value;
    }
}
