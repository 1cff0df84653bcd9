package app.dispatch;

import android.webkit.WebView;

/**
 * Adds a {@code getMessageExtras} getter to the JavaScript environment, using a null JSON value
 * when no extras are set.
 */
public class MessageExtrasDecorator extends jf.e_2 {
    public final Xe.c_2 messageExtras;

    /**
     * Default Constructor.
     *
     * @param delegate Passed to the superclass.
     * @param messageExtras Optional message extras.
     */
    public MessageExtrasDecorator(Ve.d_2 delegate, Xe.c_2 messageExtras) {
        super(delegate);
        this.messageExtras = messageExtras;
    }

    @Override
    public final Ve.a_2.a_3 a(Ve.a_2.a_3 builder, WebView webView) {
        // The inherited transform c runs first, then the getter is added to its result.
        builder = (Ve.a_2.a_3) c.invoke(builder);
        // A missing extras object maps to a JSON null instead of leaving the getter out.
        builder.a("getMessageExtras", this.messageExtras == null
                ? Xe.h_2.c
                : this.messageExtras);
        return builder;
    }
}
