/*
 * Converts a nullable CustomContentResponse into CustomContent: bottom images of the main mobile
 * banner, textual charge banners and action articles. A missing list on any path becomes empty,
 * and each element passes through a private converter that returns null when a required field is
 * absent, so mapNotNull drops only that element.
 */
package lanmevo.zozhcard.network.mappers

import lanmevo.zozhcard.network.responses.CustomContentResponse

fun CustomContentResponse.toCustomContent(): CustomContent {
    val bottomImagesRemote = banners?.mobile?.main?.bottom ?: listOf()
    val bottomImages = bottomImagesRemote.mapNotNull { it.toImage() }
    val textBanners = (banners?.mobile?.charge?.textual ?: listOf()).mapNotNull { it.toTextualBanner() }

    val articles = (actions?.articles ?: listOf()).mapNotNull { it.toArticle() }

    return CustomContent(
        articles,
        CustomContent.Banners(bottomImages, textBanners)
    )
}

private fun CustomContentResponse.Image.toImage(): CustomContent.Image? {
    // Code, md5 and url are required; a missing date or size becomes an empty string instead.
    val code = this.code ?: return null
    val md5Code = this.md5 ?: return null
    val url = this.url ?: return null
    val dateModify = this.dateModify ?: ""
    val size = this.humanSize ?: ""
    val width = this.width
    val height = this.height

    return CustomContent.Image(code, md5Code, url, dateModify, size, width, height)
}

private fun CustomContentResponse.Actions.Article.toArticle(): CustomContent.Article? {
    val title = this.title?.text ?: return null
    val description = this.description?.text ?: return null
    val details = this.details?.markdown ?: ""
    val image = this.image?.toImage()
    // Only the exact text "1" sets the flag; null or any other text gives false.
    val needFilledProfile = this.needFilledProfile?.text == "1"

    return CustomContent.Article(title, description, details, image, needFilledProfile)
}

private fun CustomContentResponse.Banners.Mobile.Charge.TextualBanner.toTextualBanner(): CustomContent.TextualBanner? {
    val shortText = this.shortText?.text ?: return null
    val longText = this.detailedText?.markdown ?: ""

    return CustomContent.TextualBanner(shortText, longText)
}
