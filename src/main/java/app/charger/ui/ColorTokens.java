/*
 * Holds the palette as static longs, each computed once at class initialization by passing a hex
 * literal to V.k_2.c. Several card-state tokens reuse base literals: litCardStart and litCardEnd
 * match colorWarning and colorInfo; offCardStart, offCardEnd and offCardBorder match colorDivider,
 * colorPrimary and colorCard; idleCardStart and idleCardEnd match colorSurface and colorTertiary.
 */
package app.charger.ui;

public abstract class ColorTokens {
    public static final long colorPrimary = V.k_2.c(0xFF0A0F1FL);

    public static final long colorSecondary = V.k_2.c(0xFF070B17L);

    public static final long colorTertiary = V.k_2.c(0xFF14171CL);

    public static final long colorBackground = V.k_2.c(0xFF1C2027L);

    public static final long colorSurface = V.k_2.c(0xFF2A2F38L);

    public static final long colorOnSurface = V.k_2.c(0xFFECEEF1L);

    public static final long colorError = V.k_2.c(0xFFA4ABB6L);

    public static final long colorOutline = V.k_2.c(0xFF8A929EL);

    public static final long colorWarning = V.k_2.c(0xFFFFB938L);

    public static final long colorSuccess = V.k_2.c(0xFFFFE08AL);

    public static final long colorInfo = V.k_2.c(0xFFFF9F1CL);

    public static final long colorMuted = V.k_2.c(0xFF1A1204L);

    public static final long colorHighlight = V.k_2.c(0xFF8EA2E0L);

    public static final long colorCard = V.k_2.c(0xFF3B5088L);

    public static final long colorDivider = V.k_2.c(0xFF1C2A50L);

    public static final long colorAccent = V.k_2.c(0xFF3DD68CL);

    public static final long colorDanger = V.k_2.c(0xFFFF6B61L);

    /**
     * Repeats colorMuted's literal, but the two are separate fields, so editing one leaves the
     * other as it is.
     */
    public static final long colorOnPrimary = V.k_2.c(0xFF1A1204L);

    /**
     * Same literal as colorOutline.
     */
    public static final long colorLabel = V.k_2.c(0xFF8A929EL);

    public static final long litCardStart = V.k_2.c(0xFFFFB938L);

    public static final long litCardEnd = V.k_2.c(0xFFFF9F1CL);

    public static final long offCardStart = V.k_2.c(0xFF1C2A50L);

    public static final long offCardEnd = V.k_2.c(0xFF0A0F1FL);

    public static final long idleCardStart = V.k_2.c(0xFF2A2F38L);

    public static final long idleCardEnd = V.k_2.c(0xFF14171CL);

    public static final long offCardBorder = V.k_2.c(0xFF3B5088L);

    /**
     * Same literal as colorHighlight.
     */
    public static final long offIconTint = V.k_2.c(0xFF8EA2E0L);
}
