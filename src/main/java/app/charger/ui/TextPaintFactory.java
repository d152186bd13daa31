package app.charger.ui;

/**
 * Builds a new anti-aliased Paint on each call from a Float size, an Integer ARGB colour and a
 * Boolean that selects a bold or normal style of the default typeface.
 */
public final class TextPaintFactory implements k3.f_2 {
    @Override
    public final Object e(Object sizeObj, Object colorObj, Object boldObj) {
        // The arguments are cast directly, so a wrong boxed type or null throws.
        float fontSize = (Float) sizeObj;
        int color = (Integer) colorObj;
        int style = ((Boolean) boldObj).booleanValue() ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL;
        android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(fontSize);
        paint.setColor(color);
        paint.setTypeface(android.graphics.Typeface.create(android.graphics.Typeface.DEFAULT, style));
        return paint;
    }
}
