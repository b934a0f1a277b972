@file:JvmName("CallForms")

package lanmevo.zozhcard.extensions

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import lanmevo.zozhcard.model.GLK
import lanmevo.zozhcard.network.mappers.UserProfile
import lanmevo.zozhcard.ui.global.StartupScreen

// The forms in which callers use holders that App.kt and Android.kt declare as properties or
// receivers; a file of their own keeps them off those holders' JVM names.

fun Intent.getStartupScreen(): StartupScreen? = startupScreen

@JvmName("startupScreenOf")
fun getStartupScreen(intent: Intent): StartupScreen? = intent.startupScreen

fun getGlkById(intent: Intent): GLK? = intent.getGlkById()

fun getGlkByMountainId(intent: Intent): GLK? = intent.getGlkByMountainId()

fun UserProfile.Account.getFullName(): String? = fullName

@ColorInt
fun Context.getColorPrimary(): Int = colorPrimary

fun tintedDrawable(context: Context, @DrawableRes drawableRes: Int, @ColorInt color: Int): Drawable =
    context.tintedDrawable(drawableRes, color)
