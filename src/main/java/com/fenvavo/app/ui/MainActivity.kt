/*
 * The launcher activity: after the base setup in onCreate, it fills its window with the AppRoot
 * composable.
 */
package com.fenvavo.app.ui

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.charger.ui.AppRoot

/** The launcher: shows the app's screens. */
class MainActivity : ComponentActivity(), c.D_2 {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { AppRoot() }
    }
}
