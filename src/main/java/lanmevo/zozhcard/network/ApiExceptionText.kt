package lanmevo.zozhcard.network

// The call forms of ApiException.text (ExceptionsKt.kt), kept apart because its getter has the
// same JVM signature: getText(e) and e.getText().
fun getText(e: ApiException) = e.text

@JvmName("getTextOf")
fun ApiException.getText() = text
