/*
 * Builds the help menu entries and the support email intents. getHelpItems picks a list of string
 * resource ids depending on whether beta is enabled. buildItems turns each id into a plain link
 * item or, for the about entry, an item holding the about text and the app version. The two intent
 * builders assemble a plain-text body with app and device details and wrap the send action in a
 * chooser.
 */
package com.weldedor.fitxt.service

import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Build
import com.weldedor.droid90free.R
import com.weldedor.util.AppConfigHolder
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class HelpItemsService @Inject constructor(private val resources: Resources,
                                           private val app: Application) {

    enum class HelpItemType {LINK, ABOUT}
    /**
     * toString returns the title, so any view that renders items through toString shows the title.
     */
    open class HelpItem(val position: Int, private val type: HelpItemType, val title: String) {
        override fun toString(): String {
            return title
        }
    }

    /**
     * Produced only for the help_about resource id, and carries the full about text in addition to
     * the title.
     */
    class AboutHelpItem(position: Int, title: String, val aboutText: String) : HelpItem(position, HelpItemType.ABOUT, title)

    /**
     * With beta enabled, help_request_about is added as a sixth entry after about. Otherwise the
     * list has five items in the same order.
     */
    fun getHelpItems(): List<HelpItem> {
        return if (AppConfigHolder.getConfiguration().isBetaEnabled()) {
            buildItems(intArrayOf(R.string.help_faq, R.string.help_community,
                    R.string.help_contact_support, R.string.help_rate,
                    R.string.help_about, R.string.help_request_about))
        } else {
            buildItems(intArrayOf(R.string.help_faq, R.string.help_community,
                    R.string.help_contact_support, R.string.help_rate,
                    R.string.help_about))
        }
    }

    private fun buildItems(resourceIds: IntArray): List<HelpItem> {
        var currentPosition = 0
        return resourceIds.map {
            // Positions follow array order starting at 0, so help_faq gets 0 and help_about gets
            // 4.
            val position = currentPosition++
            if (it == R.string.help_about) {
                var aboutText = resources.getString(R.string.about_text)
                // Translator credits are appended after the resource text.
                aboutText += "Translations:\n" +
                        "Português: Marta Lopes\n" +
                        "Français: Claire Dubois\n" +
                        "Deutsch: Jonas Weber\n" +
                        "Español: Lucía Romero\n"
                var version: String? = null
                try {
                    // A failed lookup leaves version null, and the title is then the about label
                    // alone. With versionName 2.1, the title becomes the label followed by "
                    // v2.1".
                    version = app.packageManager.getPackageInfo(app.packageName, 0).versionName
                } catch (ex: PackageManager.NameNotFoundException) {
                    //ignored
                }
                AboutHelpItem(position,
                    resources.getString(R.string.menu_item_about) + if (version == null) "" else (" v" + version),
                    aboutText
                )
            } else {
                HelpItem(position, HelpItemType.LINK, resources.getString(it))
            }
        }
    }

    fun createQuestionEmailIntent(): Intent {
        val to = "support@mail.example"
        val subjectTemplate = resources.getString(R.string.help_question_title)
        var versionName: String?
        try {
            versionName = app.packageManager.getPackageInfo(app.packageName, 0).versionName
        } catch (ex: PackageManager.NameNotFoundException) {
            // If the package cannot be found, the version line shows an empty value instead of
            // failing.
            versionName = ""
        }

        // The body starts with three newlines, so the device details sit below blank lines at the
        // top.
        val bodyTemplate = StringBuilder("\n\n\n")
        bodyTemplate.append("App Name: ").append(resources.getString(R.string.app_name))
        if (AppConfigHolder.getConfiguration().isFreeVersion()) {
            bodyTemplate.append(" Free")
        } else {
            bodyTemplate.append(" Pro")
        }
        bodyTemplate.append("\n")
        bodyTemplate.append("App Version: ").append(versionName).append("\n")
        bodyTemplate.append("Android Version: ").append(Build.VERSION.RELEASE).append("\n")
        bodyTemplate.append("Phone Model: ").append(Build.MODEL)

        val emailIntent = Intent(Intent.ACTION_SEND)
        emailIntent.type = "plain/text"
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(to))
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subjectTemplate)
        emailIntent.putExtra(Intent.EXTRA_TEXT, bodyTemplate.toString())
        // The chooser lets the user pick the mail app, and its title comes from help_send_email.
        return Intent.createChooser(emailIntent, resources.getString(R.string.help_send_email))
    }

    fun createBetaRequestIntent(): Intent {
        val to = "support@mail.example"
        val subject = resources.getString(R.string.help_request_beta)
        var version: String?
        try {
            version = app.packageManager.getPackageInfo(app.packageName, 0).versionName
        } catch (ex: PackageManager.NameNotFoundException) {
            version = ""
        }

        // Unlike the question email, this body starts with the help_request_beta_body text, and
        // the subject is help_request_beta.
        val bodyTemplate = StringBuilder(resources.getString(R.string.help_request_beta_body));
        bodyTemplate.append("App Name: ").append(AppConfigHolder.getConfiguration().isFreeVersion()).append("\n")
        bodyTemplate.append("App Version: ").append(version).append("\n")
        bodyTemplate.append("Android Version: ").append(Build.VERSION.RELEASE).append("\n")
        bodyTemplate.append("Phone Model: ").append(Build.MODEL)

        val emailIntent = Intent(Intent.ACTION_SEND);
        emailIntent.type = "plain/text"
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(to))
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        emailIntent.putExtra(Intent.EXTRA_TEXT, bodyTemplate.toString())
        return Intent.createChooser(emailIntent, resources.getString(R.string.help_send_email))
    }
}
