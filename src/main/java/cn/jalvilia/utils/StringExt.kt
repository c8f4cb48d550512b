/*
 * Builds avatar initials from a display name and picks a palette color from the name's character
 * codes.
 */
package cn.jalvilia.utils

import android.content.res.Resources
import cn.jalvilia.ui.R
import java.util.Locale

/**
 * Generate avatar name
 * @return character
 */
fun String.generateAvatar(): String {

    // A blank or empty name gives an empty result.
    if (isBlank()) return ""

    val nameList = trim().split(" ")
    val firstName = nameList.first()
    val lastName = nameList.last()
    val firstChar = firstName.first().toString().uppercase(Locale.ROOT)
    // One word takes its first and second letters, so "alice" gives "AL". More words take the
    // first letters of the first and last word, so "john smith" gives "JS".
    val secondChar = when (nameList.size) {
        1 -> {
            if (lastName.length > 1) {
                lastName[1].toString().uppercase(Locale.ROOT)
            } else {
                ""
            }
        }

        else -> {
            lastName.first().toString().uppercase(Locale.ROOT)
        }
    }

    // return single char when name is Chinese
    val isChinese = secondChar.contains("[\\u4e00-\\u9fa5]".toRegex())
    // When the second character is in the CJK range, only the first character is kept.
    return if (isChinese) {
        firstChar
    } else {
        firstChar + secondChar
    }
}

/**
 * Color array
 */
fun String.generateAvatarColor(resources: Resources): String {
    val colorList = resources.getStringArray(R.array.avatarColorPalette)
    // Takes the last four hex digits of each character code, joins them, and parses the first
    // eight as a Long. For "Ab", "41" and "62" join to 0x4162 = 16738. An empty name parses to 0,
    // which picks the first color.
    val resultInt = map {
        it.code.toString(16).takeLast(4)
    }.joinToString("").take(8).toLongOrNull(16) ?: 0L

    return colorList[(resultInt % colorList.size).toInt()]
}
