/*
 * Renders the string handed to an animated content slot as large bold-style text, with its colour
 * taken from the state passed to the constructor.
 */
package app.charger.ui;

import C.W0_2;

public final class AnimatedTextContent implements k3.g_2 {

    public AnimatedTextContent(W0_2 textState) {
        this.textState = textState;
    }

    public final W0_2 textState;

    @Override
    public final Object k(Object scopeObj, Object textObj, Object composerObj, Object changedObj) {
        String text = (String) textObj;
        C.r_2 composer = (C.r_2) composerObj;
        int changed = ((Number) changedObj).intValue();
        l3.i_2.e((l.k_2) scopeObj, "$this$AnimatedContent");
        l3.i_2.e(text, "t");
        // The colour is read from textState on every call, so later changes to that state show on
        // the next render. The flags fold bits of changed, shifted right by three and masked with
        // 0xe, into the fixed 0x30c00.
        z.S_2.b(text, null, ((V.o_2) textState.getValue()).a, a.a_2.z(40), A0.l_2.i, 0L, null, a.a_2.z(44), 0, false, 0, 0, null, composer, changed >> 3 & 0xe | 0x30c00, 6, 130002);
        return X2.p_2.a;
    }
}
