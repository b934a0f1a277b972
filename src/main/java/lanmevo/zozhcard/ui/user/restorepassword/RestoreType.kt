package lanmevo.zozhcard.ui.user.restorepassword

/**
 * How the password is restored; the hint is shown in the input field for that type.
 */
enum class RestoreType(val hint: String) {
    LOGIN("Логин"),
    PHONE("Телефон")
}
