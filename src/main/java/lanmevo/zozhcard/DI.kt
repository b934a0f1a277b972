package lanmevo.zozhcard

import android.content.Context
import android.content.SharedPreferences
import com.github.terrakok.cicerone.Cicerone
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import lanmevo.zozhcard.model.AppMetrics
import lanmevo.zozhcard.model.FoodInteractor
import lanmevo.zozhcard.model.GLK
import lanmevo.zozhcard.model.ResourcesManager
import lanmevo.zozhcard.model.ServicesInteractor
import lanmevo.zozhcard.model.UserInteractor

val appModule = module {
    // One Cicerone instance backs both the navigator holder and the router
    val cicerone = Cicerone.create()
    single(definition = AppModuleNavigatorHolder(cicerone))
    single(definition = AppModuleRouter(cicerone))

    single { Profile(androidContext()) }
    // The glk value is read once, when AppMetrics is first resolved, and kept for the singleton's
    // life.
    single { AppMetrics(androidContext(), get<Profile>().glk) }
    single { ResourcesManager(androidContext()) }
    singleOf(::UserInteractor)
    singleOf(::ServicesInteractor)
    singleOf(::FoodInteractor)

    // Factories build a new presenter on every injection request.
    factory(definition = OrderDetailPresenterFactory)
    factory(definition = BasketPresenterFactory)
    factory(definition = BasketListPresenterFactory)
    factory(definition = AuthPresenterFactory)
    factory(definition = RestorePasswordPresenterFactory)
    factory(definition = AccountsPresenterFactory)
    factory(definition = CardsPresenterFactory)
    factory(definition = RegisterPresenterFactory)
    factory(definition = HistoryPresenterFactory)
    factory(definition = EditProfilePresenterFactory)
    factory(definition = ChangePasswordPresenterFactory)
    factory(definition = PushesHistoryPresenterFactory)
}

/**
 * UKTUS gets its own host; every other glk value falls back to the apie host.
 */
fun getPictureUrl(profile: Profile): String = when (profile.glk) {
    GLK.UKTUS -> "https://apiu.backend.example/"
    else -> "https://apie.backend.example/"
}

/**
 * Same host split as getPictureUrl plus the v3 path; keep the two in step.
 */
fun getApiUrl(profile: Profile): String = when (profile.glk) {
    GLK.UKTUS -> "https://apiu.backend.example/v3/"
    else -> "https://apie.backend.example/v3/"
}

/**
 * One preferences file per glk, so banner data of different glk values never mix.
 */
fun getBannersPreferences(context: Context, profile: Profile): SharedPreferences = context.getSharedPreferences("main_banners_" + profile.glk.simpleName, Context.MODE_PRIVATE)

val glkModule = module {
}
