/*
 * Names the four styles that can be passed to ShareCardUi.ActionButton, for example SECONDARY.
 */
package app.charger.ui;

public enum ButtonStyle { PRIMARY, SECONDARY, GHOST, DANGER }
