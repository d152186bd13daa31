/*
 * Keeps a progress value, an enabled flag and a modifier, and when g is called with a composer it
 * draws GlowIllustration.Content from them and returns X2.p_2.a.
 */
package app.charger.ui;

public final class SelfTestRingContent implements k3.e_2 {

    /**
     * changed is accepted but not stored.
     */
    public SelfTestRingContent(float progress, boolean enabled, O.m_2 modifier, int changed) {
        this.progress = progress;
        this.enabled = enabled;
        this.modifier = modifier;
    }

    public final float progress;
    public final boolean enabled;
    public final O.m_2 modifier;

    @Override
    public final Object g(Object composerObj, Object changedObj) {
        C.r_2 composer = (C.r_2) composerObj;
        ((Number) changedObj).intValue();
        // The flags passed on are always the constant 7, whatever changedObj holds.
        GlowIllustration.Content(progress, enabled, modifier, composer, C.b_2.u(7));
        return X2.p_2.a;
    }
}
