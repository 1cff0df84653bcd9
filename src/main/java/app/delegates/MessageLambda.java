/*
 * This bg.a_2 implementation picks one of ten behaviours by kind and applies it to target. Most
 * kinds format log text around target, casting it first where a nested field is read. Kind 4 wraps
 * a WispPojo's data in a new ProjectsAdapter, and kind 8 builds a te.g_2 over a
 * CacheDatabase_Impl. Any other kind, negatives included, returns target itself cast to
 * RestClient. A target that does not match the type its case casts to fails with
 * ClassCastException.
 */
package app.delegates;

import Wd.v_2;

import Xd.N_2;

import com.valrolio.android.ValroLioApp;
import com.urbanairship.cache.CacheDatabase_Impl;

import java.util.List;

import me.K_2;

import app.rest.RestClient;

import projects.ProjectsAdapter;
import projects.WispPojo;

public final class MessageLambda implements bg.a_2 {
    public final Object target;
    public final int kind;

    public MessageLambda(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                StringBuilder builder = new StringBuilder();
                builder.append("failed to parse MessageCriteria from json ");
                builder.append(this.target);
                return builder.toString();
            }
            case 1: {
                StringBuilder builder = new StringBuilder();
                builder.append("Drawable ");
                // The String cast means a target of any other type throws here instead of being
                // formatted.
                builder.append((String)this.target);
                builder.append(" no longer exists.");
                return builder.toString();
            }
            case 2: {
                StringBuilder builder = new StringBuilder();
                builder.append("Requesting permission for ");
                builder.append(this.target);
                return builder.toString();
            }
            case 3: {
                StringBuilder builder = new StringBuilder();
                builder.append("No handler found for custom view: ");
                // Reads b from the v_2 held in field a of the N_2 target; both casts must hold.
                builder.append(((v_2)((N_2)this.target).a).b);
                return builder.toString();
            }
            case 4:
                return new ProjectsAdapter(((WispPojo)this.target).getData());
            case 5: {
                StringBuilder builder = new StringBuilder();
                builder.append("Prepared schedule no longer active, no longer valid ");
                builder.append(((K_2.a_2)this.target).a);
                return builder.toString();
            }
            case 6: {
                StringBuilder builder = new StringBuilder();
                builder.append("Cancelling schedules ");
                builder.append((List)this.target);
                // For a list [a, b] the result is "Cancelling schedules [a, b])".
                builder.append(')');
                return builder.toString();
            }
            case 7: {
                StringBuilder builder = new StringBuilder();
                builder.append("Local audience miss for schedule ");
                builder.append(((ie.h_2)this.target).a);
                return builder.toString();
            }
            case 8:
                return new te.g_2((CacheDatabase_Impl)this.target);
            default:
                int status = ValroLioApp.status;
                // Returns the same object, not a copy; the cast only checks its type.
                return (RestClient)this.target;
        }
    }
}
