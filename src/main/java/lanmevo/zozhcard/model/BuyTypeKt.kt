/*
 * Maps every BuyType subtype to a MerchantBuyType constant, and gives each constant a display
 * label, a success message and the screens to open after paying. The BuyType versions of
 * successBuyMessage and nextScreen simply go through merchantBuyType. No BuyType maps to
 * CARD_BINDING, so its branches are reached only when a MerchantBuyType is used directly.
 */
@file:JvmName("BuyTypeKt")

package lanmevo.zozhcard.model

import com.github.terrakok.cicerone.Screen
import lanmevo.zozhcard.Profile
import lanmevo.zozhcard.Screens

/**
 * The when has no else branch, so it stays exhaustive over the sealed class, and a new subtype
 * will not compile until it is mapped here.
 */
val BuyType.merchantBuyType: MerchantBuyType
    get() {
        return when (this) {
            is BuyType.Food -> MerchantBuyType.FOOD
            is BuyType.Charge -> MerchantBuyType.CHARGE
            is BuyType.Services -> MerchantBuyType.SERVICES
            is BuyType.Booking -> MerchantBuyType.BOOKING
            is BuyType.Instructor -> MerchantBuyType.INSTRUCTOR
            is BuyType.Certificate -> MerchantBuyType.CERTIFICATE
            is BuyType.Bus -> MerchantBuyType.BUS
        }
    }

/**
 * Like the message and screen mappings below, this when lists every constant with no else, so a
 * new MerchantBuyType fails to compile until all three mappings are updated.
 */
val MerchantBuyType.targetName: String
    get() = when (this) {
        MerchantBuyType.FOOD -> "Еда"
        MerchantBuyType.CHARGE -> "Пополнение карты"
        MerchantBuyType.SERVICES -> "Услуги"
        MerchantBuyType.CARD_BINDING -> "Привязка карты"
        MerchantBuyType.BOOKING -> "Бронирование"
        MerchantBuyType.INSTRUCTOR -> "Инструкторы"
        MerchantBuyType.CERTIFICATE -> "Сертификаты"
        MerchantBuyType.BUS -> "Ежебас"
    }

val MerchantBuyType.successBuyMessage: String
    get() = when (this) {
        MerchantBuyType.FOOD -> "Оплата произведена. Статус заказа можно отследить на экране еды"
        MerchantBuyType.CHARGE -> "Платеж принят в обработку. Баланс обновится в течении трёх минут"
        MerchantBuyType.SERVICES -> "Оплата произведена"
        MerchantBuyType.CARD_BINDING -> "Карта успешно привязана"
        MerchantBuyType.BOOKING -> "Номер забронирован"
        MerchantBuyType.INSTRUCTOR -> "Инструктор успешно забронирован"
        MerchantBuyType.CERTIFICATE -> "Оплата успешно произведена. Сертификат придёт на указанный email"
        MerchantBuyType.BUS -> "Оплата успешно произведена"
    }

/**
 * Returns the screens in order. FOOD yields MainScreen then FoodProductsScreen(true), BUS yields
 * MainScreen then EzhebusMainScreen, and BOOKING is the only branch that omits MainScreen and
 * leaves profile unused.
 */
fun MerchantBuyType.nextScreen(profile: Profile): Array<Screen> {
    return when (this) {
        MerchantBuyType.FOOD -> arrayOf(
            Screens.MainScreen(profile),
            Screens.FoodProductsScreen(true),
        )
        MerchantBuyType.CHARGE -> arrayOf(
            Screens.MainScreen(profile),
        )
        MerchantBuyType.SERVICES -> arrayOf(
            Screens.MainScreen(profile),
        )
        MerchantBuyType.CARD_BINDING -> arrayOf(
            Screens.MainScreen(profile),
        )
        MerchantBuyType.BOOKING -> arrayOf(
            Screens.BookingRoomsScreen(),
        )
        MerchantBuyType.INSTRUCTOR -> arrayOf(
            Screens.MainScreen(profile),
        )
        MerchantBuyType.CERTIFICATE -> arrayOf(
            Screens.MainScreen(profile),
        )
        MerchantBuyType.BUS -> arrayOf(
            Screens.MainScreen(profile),
            Screens.EzhebusMainScreen(),
        )
    }
}

val BuyType.successBuyMessage: String
    get() = merchantBuyType.successBuyMessage

/**
 * The return type is inferred as Array<Screen> from the MerchantBuyType version.
 */
fun BuyType.nextScreen(profile: Profile) = merchantBuyType.nextScreen(profile)
