/*
 * Holds one shared d_2, built when the class loads, around the ContentLambda singleton.
 */
package app.ui.runtime;

import T.d_2;

public final class ContentHolder {
    public static final d_2 contentLambda = new d_2(-426398407, false, ContentLambda.INSTANCE);
}
