/*
 * Renders one editable profile field per lazy-list item. Variant 0 shows the name field, with
 * label "Имя" and key "userName"; any other variant shows the status field, with label "Статус"
 * and key "status". Both branches read the user from userState and remember two StateSetter
 * callbacks bound to nameState and statusState. They pass these callbacks, the user's editable
 * flag and the current text to EditableFields.EditableField.
 */
package app.profile

import fields.EditableFields
import lazylist.ItemScope
import model.UserInfo
import navigation.NavigationController
import runtime.Composers
import runtime.MutableValueState
import runtime.NodeComposer
import setters.StateSetter
import util.ComposeOutlines

class UserFieldsItem(
    val userState: MutableValueState,
    val scope: NavigationController,
    val nameState: MutableValueState,
    val statusState: MutableValueState,
    val variant: Int
) : Function3<Any?, Any?, Any?, Any> {

    override fun invoke(item: Any?, composer: Any?, flags: Any?): Any {
        return when (variant) {
            0 -> {
                val itemScope = item as ItemScope
                val nodeComposer = composer as NodeComposer
                val intValue = (flags as Number).toInt()
                // The body is skipped only when the flags masked by 0x11 equal 16 and the composer
                // allows skipping. For example, flags 16 give 16 and can skip, while flags 17 give
                // 17 and the body runs.
                if ((intValue and 0x11) == 16 && nodeComposer.shouldSkip()) {
                    nodeComposer.skipToGroupEnd()
                } else {
                    val state = userState
                    val user = state.value as UserInfo?
                    val name = user?.name
                    // With no user or a null name, this item emits nothing. Otherwise the user's
                    // editable flag must be set, since !! throws NullPointerException on null.
                    if (name != null) {
                        val isSelected = (state.value as UserInfo?)?.editable
                        val booleanValue = isSelected!!
                        nodeComposer.startReplaceGroup(5004770)
                        // Both setters are remembered with no keys, in two consecutive groups with
                        // the same group key. Each is built once on first composition and keeps
                        // the nameState or statusState it captured then.
                        var nameSetter = nodeComposer.rememberedValue()
                        val empty = Composers.empty
                        if (nameSetter == empty) {
                            val isSelected2 = nameState
                            nameSetter = StateSetter(isSelected2, 21)
                            nodeComposer.updateRememberedValue(nameSetter)
                        }
                        val onNameChange = nameSetter as Function1<*, *>
                        // The returned value is treated as the remembered slot of the second
                        // group. It is compared with Composers.empty and replaced by a new setter
                        // only when empty. The endGroup below closes that group.
                        var statusSetter = ComposeOutlines.endGroupAndRestart(nodeComposer, false, 5004770)
                        if (statusSetter == empty) {
                            val isSelected3 = statusState
                            statusSetter = StateSetter(isSelected3, 22)
                            nodeComposer.updateRememberedValue(statusSetter)
                        }
                        val onStatusChange = statusSetter as Function1<*, *>
                        nodeComposer.endGroup(false)
                        EditableFields.EditableField(
                            scope,
                            "Имя",
                            booleanValue,
                            "userName",
                            onNameChange,
                            onStatusChange,
                            name,
                            nodeComposer,
                            1794432
                        )
                    }
                }
                Unit
            }

            else -> {
                val itemScope = item as ItemScope
                val nodeComposer = composer as NodeComposer
                val intValue = (flags as Number).toInt()
                if ((intValue and 0x11) == 16 && nodeComposer.shouldSkip()) {
                    nodeComposer.skipToGroupEnd()
                } else {
                    val state = userState
                    val user = state.value as UserInfo?
                    val isSelected = user?.editable
                    // Unlike variant 0, this branch always emits the field. userState must
                    // therefore hold a user whose editable flag is set, or the !! throws. A
                    // missing status is shown as "Отсутствует".
                    val booleanValue = isSelected!!
                    val status = (state.value as UserInfo?)?.status ?: "Отсутствует"
                    nodeComposer.startReplaceGroup(5004770)
                    var nameSetter = nodeComposer.rememberedValue()
                    val empty = Composers.empty
                    if (nameSetter == empty) {
                        val isSelected2 = nameState
                        nameSetter = StateSetter(isSelected2, 23)
                        nodeComposer.updateRememberedValue(nameSetter)
                    }
                    val onNameChange = nameSetter as Function1<*, *>
                    var statusSetter = ComposeOutlines.endGroupAndRestart(nodeComposer, false, 5004770)
                    if (statusSetter == empty) {
                        val isSelected3 = statusState
                        statusSetter = StateSetter(isSelected3, 24)
                        nodeComposer.updateRememberedValue(statusSetter)
                    }
                    val onStatusChange = statusSetter as Function1<*, *>
                    nodeComposer.endGroup(false)
                    EditableFields.EditableField(
                        scope,
                        "Статус",
                        booleanValue,
                        "status",
                        onNameChange,
                        onStatusChange,
                        status,
                        nodeComposer,
                        1794432
                    )
                }
                Unit
            }
        }
    }
}
