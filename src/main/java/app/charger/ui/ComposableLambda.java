/*
 * Turns a two-argument call into one of two composable calls chosen by kind. Kind 0 draws
 * ShareCardUi.InfoCard with target as its modifier, and any other kind draws
 * SceneHost.SceneContent with target as a SceneConfig, both computing flags from C.b_2.u(49).
 */
package app.charger.ui;

import app.fenvavo.ShareCardUi;
import app.scene.SceneHost;

public final class ComposableLambda implements k3.e_2 {
    public final int kind;
    public final K.e_2 content;
    public final Object target;

    public ComposableLambda(Object target, K.e_2 content, int changed, int kind) {
        this.kind = kind;
        this.target = target;
        this.content = content;
    }

    @Override
    public final Object g(Object o, Object o1) {
        // In both branches the second argument must be an Integer, so a null or another type
        // throws; its value is then ignored.
        switch (this.kind) {
            case 0: {
                O.m_2 modifier = (O.m_2) this.target;
                C.r_2 composer = (C.r_2) o;
                ((Integer) o1).getClass();
                int changed = C.b_2.u(49);
                ShareCardUi.InfoCard(modifier, (kotlin.jvm.functions.Function2) this.content, composer, changed, 0);
                break;
            }
            default: {
                SceneConfig config = (SceneConfig) this.target;
                C.r_2 composer = (C.r_2) o;
                ((Integer) o1).getClass();
                int changed = C.b_2.u(49);
                SceneHost.SceneContent(config, this.content, composer, changed);
                break;
            }
        }
        return X2.p_2.a;
    }
}
