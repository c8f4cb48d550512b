/*
 * Turns a JSON array of permission strings shaped like module:action-params>roles into
 * FcrPrivilegePermission objects. parsePermissions reads the array and hands each string to
 * parseItem, which matches the module and action against their enums. When either one is ALL,
 * parseItem expands it into every non-ALL value. Each expanded entry is built by
 * parsePrivilegeAction, which reads the same string's parameters and roles again, so entries from
 * one string carry equal values in separate instances. Bad entries are logged and skipped instead
 * of thrown.
 */
package io.agora.agoracore.core2.control.privilege

import com.google.gson.JsonArray
import io.agora.agoracore.core2.bean.FcrTargetUserType
import io.agora.core.common.log.LogX
import io.agora.core.common.utils.GsonUtil

class FcrPrivilegePermissionParserImpl : FcrPrivilegePermissionParser {

    companion object {
        /**
         * Keys into the cause map: data holds a nested map, and its addPermissions and
         * removePermissions entries are returned as they are.
         */
        private const val KEY_ADD_PERMISSION = "addPermissions"
        private const val KEY_REMOVE_PERMISSION = "removePermissions"
        private const val KEY_DATA = "data"
        private const val TAG = "FcrPrivilegePermissionParserImpl"

        /**
         * Grammar delimiters: the colon ends the module, the dash starts parameters, the
         * greater-than sign starts roles, the semicolon splits parameters, the equals sign splits
         * a key from its value, and the pipe splits lists.
         */
        private const val DASH = "-"
        private const val GREATER_THAN = ">"
        private const val SEMICOLON = ";"
        private const val EQUALS = "="
        private const val PIPE = "|"

        private const val COLON = ":"
        /**
         * Role tokens: a star or an empty role list means every FcrTargetUserType, and a tilde
         * means SELF.
         */
        private const val WILDCARD = "*"
        private const val SELF = "~"
    }

    /**
     * 解析权限字符串数据
     */
    override fun parsePermissions(data: String): List<FcrPrivilegePermission> {
        val resultPermissions = mutableListOf<FcrPrivilegePermission>()
        try {
            // If the input cannot be read as a JSON array, the outer catch logs it and returns the
            // empty list.
            val arr = GsonUtil.gsonX.fromJson(data, JsonArray::class.java)
            // Each element is parsed on its own, so one bad string drops only its own permissions;
            // asString throws for elements that are not strings.
            arr.forEach { jsonItem ->
                try {
                    //item是单个权限字符串
                    val item = jsonItem.asString
                    // <module:action-param1=val1;pararm=val2>role1|role2
                    // role:role1|role2  空表示所有角色 *表示 所有角色 ~表示自己
                    // parms参数 可以 =号链接 可以一个参数组 可以多个参数组，多个参数组用英文;号分割
                    val parseResult = parseItem(item)
                    parseResult?.let {
                        resultPermissions.addAll(it)
                    }
                }catch (e: Throwable) {
                    // The raw JSON form is logged because the element may not be a string at all.
                    val itemStr = jsonItem.toString()
                    logError("failed to parse permissions", itemStr)
                }
            }
        } catch (e: Exception) {
            logError("failed to parse permissions", data)
        }
        return resultPermissions
    }

        /**
     * 从权限字符串中解析模块和操作
     * @param data 权限字符串，格式如：<pre>module:action</pre>
     */
    override fun parseModuleAndAction(data: String): Pair<String, String> {
        // Both halves fall back to the whole string when there is no colon, so "room" gives (room,
        // room), while "a:b:c" gives (a, b:c).
        val module = data.substringBefore(COLON)
        val action = data.substringAfter(COLON)
        return Pair(module, action)
    }

    override fun convertToPermissionAction(item: FcrPrivilegePermission): FcrPermissionAction? {
        // Rebuilds the module:action key from both enum keys and passes the nullable lookup result
        // on unchanged.
        return FcrPermissionAction.fromKey("${item.module.key}:${item.action.key}")
    }

    override fun getAddPermissions(cause: Map<String, Any?>?): Any? {
        // Gives null when cause is null, when data is missing or not a map, or when the key is
        // absent; data={addPermissions=[x]} yields [x].
        return (cause?.get(KEY_DATA) as? Map<*, *>)?.get(KEY_ADD_PERMISSION)
    }

    override fun getRemovePermissions(cause: Map<String, Any?>?): Any? {
        return (cause?.get(KEY_DATA) as? Map<*, *>)?.get(KEY_REMOVE_PERMISSION)
    }

    /**
     * 解析权限模块
     */
    private fun parseModule(item: String): FcrPrivilegeModuleEnum? {
      val module = item.substringBefore(COLON)
        // Matching ignores case; with no colon the whole string is compared, so it must equal a
        // module key exactly.
        return FcrPrivilegeModuleEnum.values().find { it.key.equals(module, true) }
    }

    /**
     * 解析权限操作
     */
    private fun parseAction(item: String): FcrPrivilegeActionEnum? {
        // 含减号时：模块:操作-参数1=参数值;参数2=参数值>角色1|角色2
        // 其他场合：模块:操作>角色1|角色2
        val actionPart = if (item.contains(DASH)){
            // A dash anywhere in the string selects this branch, so mod:act-k=v>~ yields act; a
            // missing colon yields an empty action part.
            item.substringAfter(COLON, "").substringBefore(DASH)
        }else{
            // When there is no greater-than sign, substringBefore keeps the rest, so mod:act
            // yields act.
            item.substringAfter(COLON, "").substringBefore(GREATER_THAN)
        }
        return FcrPrivilegeActionEnum.values().find { it.key.equals(actionPart, true) }
    }

    /**
     * 解析参数字符串，转换为Map
     */
    private fun parseParams(paramsStr: String): Map<String, Any>? {
        if (paramsStr.isBlank()) return null
        val params = mutableMapOf<String, Any>()
        val paramList = paramsStr.split(SEMICOLON)
        paramList.forEach { param ->
            val key = param.substringBefore(EQUALS).trim()
            val value = param.substringAfter(EQUALS).trim()
            // 如果参数值包含 | 分割符，将其拆分为多个值
            if (value.contains(PIPE)) {
                // Multi-valued entries are stored as a List of strings and single values as a
                // String, so readers must check the type; k=a|b gives [a, b].
                val values = value.split(PIPE)
                params[key] = values
            } else {
                params[key] = value
            }
        }
        return params
    }

    /**
     * 解析角色列表
     */
    private fun parseRoles(item: String): List<FcrTargetUserType> {
        // Everything after the first greater-than sign is the role list; with no such sign the
        // list is empty, which below grants every user type.
        val roleStr = if(item.contains(GREATER_THAN)){
            item.substringAfter(GREATER_THAN).trim()
        }else{
            ""
        }

        // Results are joined without removing duplicates, so *|~ lists SELF twice, and unknown
        // role names add nothing.
        return roleStr.split(PIPE).flatMap { role ->
            when (role.trim()) {
                "" -> FcrTargetUserType.entries
                WILDCARD -> FcrTargetUserType.entries
                SELF -> listOf(FcrTargetUserType.SELF) // ~ 代表自己
                else -> FcrTargetUserType.getTargetUserType(role)?.let { listOf(it) } ?: emptyList()
            }
        }
    }

    /**
     * 解析单个权限项
     */
    private fun parseItem(item:String):List<FcrPrivilegePermission>?{

        // The module is checked first; if the module or the action fails to match, the method logs
        // it and returns null, adding nothing.
        val module = parseModule(item)
        if (module == null) {
            logError("failed to parse module", item)
            return null
        }
        val action = parseAction(item)
        val actionList = mutableListOf<FcrPrivilegePermission>()

        if (action == null) {
            logError("failed to parse action", item)
            return null
        }

        when {
            /** 场景1：module是ALL */
            module == FcrPrivilegeModuleEnum.ALL -> {
                // ALL on either side expands to concrete values, and ALL itself is never emitted;
                // with 3 other modules and 4 other actions, all:all yields 12 entries.
                when (action) {
                    FcrPrivilegeActionEnum.ALL -> {
                        parseAllActionsExceptAllModule(actionList, item)
                    }
                    else -> {
                        parseSingleActionForAllModules(
                            actionList,
                            action,
                            item
                        )
                    }
                }
            }
            /** 场景2：module不是ALL */
            else -> {
                when (action) {
                    FcrPrivilegeActionEnum.ALL -> {
                        parseAllActionsForSingleModule(
                            actionList,
                            module,
                            item
                        )
                    }
                    else -> {
                        parseSingleActionForSingleModule(
                            actionList,
                            module,
                            action,
                            item
                        )
                    }
                }
            }
        }

        return actionList
    }

    /**
     * 解析除ALL模块之外的所有操作
     */
    private fun parseAllActionsExceptAllModule(actions: MutableList<FcrPrivilegePermission>, item: String) {
        // Pairs every non-ALL module with every non-ALL action, and each pair gets the same
        // string's parameters and roles.
        FcrPrivilegeModuleEnum.values().forEach { module ->
            if (module != FcrPrivilegeModuleEnum.ALL) {
                FcrPrivilegeActionEnum.values().forEach { action ->
                    if (action != FcrPrivilegeActionEnum.ALL) {
                        actions.add(parsePrivilegeAction(module, action, item))
                    }
                }
            }
        }
    }

    /**
     * 解析单一操作在所有模块下的权限
     */
    private fun parseSingleActionForAllModules(
        actions: MutableList<FcrPrivilegePermission>,
        actionEnum: FcrPrivilegeActionEnum,
        item: String
    ) {
        // The action stays fixed, and each non-ALL module gets one entry.
        FcrPrivilegeModuleEnum.values().forEach { module ->
            if (module != FcrPrivilegeModuleEnum.ALL) {
                actions.add(parsePrivilegeAction(module, actionEnum, item))
            }
        }
    }

    /**
     * 解析单个模块下的所有操作
     */
    private fun parseAllActionsForSingleModule(
        actions: MutableList<FcrPrivilegePermission>,
        module: FcrPrivilegeModuleEnum,
        item: String
    ) {
        // The module stays fixed, and each non-ALL action gets one entry.
        FcrPrivilegeActionEnum.values().forEach { action ->
            if (action != FcrPrivilegeActionEnum.ALL) {
                actions.add(parsePrivilegeAction(module, action, item))
            }
        }
    }

    /**
     * 解析单一操作在单个模块下的权限
     */
    private fun parseSingleActionForSingleModule(
        actions: MutableList<FcrPrivilegePermission>,
        module: FcrPrivilegeModuleEnum,
        actionEnum: FcrPrivilegeActionEnum,
        item: String
    ) {
        // No expansion happens: exactly one entry is added for the named module and action.
        actions.add(parsePrivilegeAction(module, actionEnum, item))
    }

    /**
     * 记录错误日志
     */
    private fun logError(message: String, item: String) {
        LogX.e(TAG, "err:$message, permission:$item")
    }

    /**
     * 解析权限操作
     */
    private fun parsePrivilegeAction(module: FcrPrivilegeModuleEnum,action:FcrPrivilegeActionEnum,item: String): FcrPrivilegePermission {
        //减号前是操作授权，后面的则是参数
        val params = item.substringAfter(DASH, "")
            .trim()
            .substringBefore(GREATER_THAN)
        // Params run from the first dash up to '>'. "mod:act-k=1;v=x|y>~" gives {k="1", v=[x, y]}
        // and roles [SELF]. No dash gives an empty map.
        return FcrPrivilegePermission(
            module,
            action,
            if (params.isNotBlank()) parseParams(params) else mapOf(),
            parseRoles(item)
        )
    }
}
