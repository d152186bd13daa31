/*
 * Maps the phone maker's name to guidance for keeping the app running in the background.
 * SettingsStep gives a title and the step texts, and ComponentRegistry gives the settings
 * activities to try opening. Both match on the same normalised maker word and default to
 * Build.MANUFACTURER.
 */
package app.settings

import android.content.ComponentName
import android.os.Build

/** The phone maker's settings to change so the app keeps running: its title and the steps. */
class SettingsStep(@JvmField val title: String, @JvmField val items: List<String>) {
    companion object {
        /**
         * The key is the lowercased first word, so "Redmi Note" matches "redmi". Unlisted makers
         * and an empty name get the generic two-step Battery entry.
         */
        @JvmStatic @JvmOverloads fun forMaker(maker: String = Build.MANUFACTURER ?: ""): SettingsStep = when (maker.lowercase().substringBefore(' ')) { // also "INFINIX MOBILITY LIMITED"
            "xiaomi", "redmi", "poco" -> SettingsStep("Xiaomi", listOf("Open Autostart", "Turn FenvaVo on", "Battery saver: No restrictions"))
            "tecno", "infinix", "itel" -> SettingsStep("Phone Master", listOf("Open Auto-start management", "Allow FenvaVo", "Lock FenvaVo in recent apps"))
            "samsung" -> SettingsStep("Battery", listOf("Open Battery", "Choose Unrestricted", "Remove FenvaVo from sleeping apps"))
            else -> SettingsStep("Battery", listOf("Open Battery", "Choose Unrestricted or Don't optimise"))
        }
    }
}

/** The maker's settings screens to try, in order. */
class ComponentRegistry(@JvmField val components: List<ComponentName>) {
    companion object {
        /**
         * Samsung and any unlisted maker get an empty list, so callers have no maker screen to
         * try.
         */
        @JvmStatic @JvmOverloads fun instance(maker: String = Build.MANUFACTURER ?: ""): ComponentRegistry = ComponentRegistry(
            when (maker.lowercase().substringBefore(' ')) {
                "xiaomi", "redmi", "poco" -> listOf(ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"))
                "tecno", "infinix", "itel" -> listOf(ComponentName("com.transsion.phonemaster", "com.cyin.himgr.autostart.AutoStartActivity"))
                else -> emptyList()
            }
        )
    }
}
