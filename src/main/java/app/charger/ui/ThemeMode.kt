package app.charger.ui

/** The look the screens show for the area's power: lit, dark, or NEUTRAL while it is not known. */
enum class ThemeMode { LIT, DARK, NEUTRAL }
