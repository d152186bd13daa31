/*
 * Holds the one wrapped instance of AnimatedBodyContent under a fixed key.
 */
package app.charger.ui;

public abstract class ContentHolder {
    public static final K.e_2 contentBody = new K.e_2(814034884, false, AnimatedBodyContent.INSTANCE);
}
