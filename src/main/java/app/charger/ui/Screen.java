package app.charger.ui;

/** Pages the app can show. */
public enum Screen { TERMS, WELCOME, HOME, BATTERY, SELF_TEST, STATUS }
