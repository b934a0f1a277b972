/*
 * Declares the Koin wiring: appModule holds app-wide singletons, the navigator holder and router
 * of one Cicerone, and a factory per presenter, while glkModule holds the repository and
 * interactor singletons for the current glk's backend. The URL helpers choose the backend host
 * from profile.glk, splitting UKTUS from every other value. A JVM system property can redirect all
 * of them to one server with a per-glk path prefix. Banner preferences are likewise kept in a
 * separate file per glk.
 */
package lanmevo.zozhcard

import android.content.Context
import android.content.SharedPreferences
import com.github.terrakok.cicerone.Cicerone
import org.koin.dsl.module
import lanmevo.zozhcard.model.GLK

/**
 * Singletons here live as long as the Koin context. Each presenter is a factory, so every get()
 * builds a new presenter and none is shared between screens.
 */
val appModule = module {
    // One Cicerone instance backs both the navigator holder and the router
    val cicerone = Cicerone.create()
    // Both definitions capture the same cicerone, so commands sent through the router reach
    // whatever navigator is currently set on this holder.
    single(definition = AppModuleNavigatorHolder(cicerone))
    single(definition = AppModuleRouter(cicerone))

    single(definition = ProfileDefinition)
    single(definition = AppModuleAppMetricsDefinition)
    single(definition = ResourcesManagerSingle)
    // The picture host follows the current glk, so it is computed on every request.
    factory(Qualifiers.PICTURE_URL, definition = AppModulePictureUrlDefinition)

    // Presenters that need call-time values, such as OrderDetail and Auth, read them from the
    // ParametersHolder, so callers must pass those parameters to get().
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
    factory(definition = ActionPresenterDefinition)
    factory(definition = ActionsListPresenterFactory)
    factory(definition = BookingOrderPresenterFactory)
    factory(definition = BookingRoomDetailPresenterFactory)
    factory(definition = BookingRoomsPresenterFactory)
    factory(definition = BuyChoicePresenterDefinition)
    factory(definition = CertificateOrderPresenterDefinition)
    factory(definition = CertificatesMainPresenterDefinition)
    factory(definition = ChargePresenterDefinition)
    factory(definition = GiftPresenterDefinition)
    factory(definition = GiftsHistoryPresenterDefinition)
    factory(definition = InstructorOrderPresenterFactory)
    factory(definition = InstructorsListPresenterFactory)
    factory(definition = MerchantPresenterDefinition)
    factory(definition = PointsMapPresenterFactory)
    factory(definition = RoutePresenterDefinition)
    factory(definition = SearchPresenterFactory)
    factory(definition = ServicesPresenterDefinition)
    factory(definition = SettingsPresenterDefinition)
    factory(definition = TripHistoryOrderDetailPresenterFactory)
    factory(definition = TripOrderPresenterFactory)
    factory(definition = TripsOrdersHistoryPresenterFactory)
    factory(definition = TripsPresenterFactory)
    factory(definition = WebCamerasPresenterDefinition)
    factory(definition = AppModuleFeedbackPresenterDefinition)
    factory(definition = AppModuleMarkdownPresenterDefinition)
    factory(definition = AppModuleMasterPresenterDefinition)
    factory(definition = AppModuleOrdersListPresenterDefinition)
    factory(definition = AppModuleProductsListPresenterDefinition)
    factory(definition = AppModuleProductsPresenterDefinition)
}

/**
 * The setting zozhcard.backend (a JVM system property such as "http://127.0.0.1:8080/") points
 * both hosts at one server on this machine, under one path per glk; without it the hosts below stay.
 */
private fun localBackendUrl(profile: Profile, path: String): String? = System.getProperty("zozhcard.backend")
    ?.let { it + (if (profile.glk == GLK.UKTUS) "uktus/" else "ezh/") + path }

/**
 * With the property set to a base B, glk UKTUS gives B + "uktus/" and any other glk gives B +
 * "ezh/". Without the property, the host follows the same UKTUS-or-other split.
 */
fun getPictureUrl(profile: Profile): String = localBackendUrl(profile, "") ?: when (profile.glk) {
    GLK.UKTUS -> "https://apiu.backend.example/"
    else -> "https://apie.backend.example/"
}

/**
 * Makes the same choice as getPictureUrl with "v3/" appended, so a property base B and a non-UKTUS
 * glk give B + "ezh/v3/".
 */
fun getApiUrl(profile: Profile): String = localBackendUrl(profile, "v3/") ?: when (profile.glk) {
    GLK.UKTUS -> "https://apiu.backend.example/v3/"
    else -> "https://apie.backend.example/v3/"
}

/**
 * A page of the glk's site; with the setting it comes from that server under the same path.
 */
fun getPageUrl(profile: Profile, url: String): String =
    localBackendUrl(profile, url.substringAfter("://").substringAfter('/')) ?: url

/**
 * Each glk gets its own private preferences file, named from its simpleName, so banner state saved
 * under one glk is not read under another.
 */
fun getBannersPreferences(context: Context, profile: Profile): SharedPreferences = context.getSharedPreferences("main_banners_" + profile.glk.simpleName, Context.MODE_PRIVATE)

/**
 * Everything that talks to a glk's backend; MasterActivity reloads this module when the glk changes.
 */
val glkModule = module {
    // Koin builds these singles lazily on first request, so their listing order does not decide
    // which is constructed first.
    single(definition = GlkModuleFuelUktusApiDefinition)
    single(definition = GlkUserRepository)
    single(definition = GlkUserInteractor)
    single(definition = ServicesRepositoryDefinition)
    single(definition = ServicesInteractorDefinition)
    single(definition = GlkFoodRepository)
    single(definition = GlkFoodInteractor)
    single(definition = GlkSalesRepository)
    single(definition = GlkSalesInteractor)
    single(definition = GlkEcviRepository)
    single(definition = GlkEcviInteractor)
    single(definition = GlkWebCamerasRepository)
    single(definition = GlkWebCamerasInteractor)
    single(definition = InstructorsRepositoryDefinition)
    single(definition = InstructorsInteractorDefinition)
    single(definition = CertificatesRepositoryDefinition)
    single(definition = CertificatesInteractorDefinition)
    single(definition = EzhebusRepositoryDefinition)
    single(definition = EzhebusInteractorDefinition)
}
