/*
 * Defines the closed set of row kinds an actions list can show: article, title, divider, history
 * button and gift entry.
 */
package lanmevo.zozhcard.ui.actions

import lanmevo.zozhcard.network.mappers.CustomContent

sealed class ActionItemModel {
    data class Action(val article: CustomContent.Article) : ActionItemModel()
    data class Title(val text: String) : ActionItemModel()
    object Divider : ActionItemModel()
    data class MoreButton(val text: String = "История подарков") : ActionItemModel()
    data class Gift(val model: GiftItemModel) : ActionItemModel()
}
