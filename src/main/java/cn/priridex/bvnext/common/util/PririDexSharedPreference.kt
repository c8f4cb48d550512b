/*
 * Wraps one private SharedPreferences file with typed put and get helpers, plus clear, remove,
 * contains and dump helpers. The type of the value or default picks which editor method or getter
 * runs. Every write goes through the nested SharedPreferencesCompat, which invokes Editor.apply by
 * reflection and falls back to a synchronous commit. Every call reopens the same file by name, so
 * any Context reaches the same stored data.
 */
package cn.priridex.bvnext.common.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

object PririDexSharedPreference {
    /**
     * Every method reads and writes only this one preferences file.
     */
    private const val FILE_NAME = "privacy_agreement_flag"
    fun put(context: Context, key: String, data: Any) {
        val sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        // Each branch stores the value under its own type. A later get needs a default of that
        // same type, or SharedPreferences throws ClassCastException.
        when (data) {
            is String -> {
                editor.putString(key, data)
            }
            is Int -> {
                editor.putInt(key, data)
            }
            is Boolean -> {
                editor.putBoolean(key, data)
            }
            is Float -> {
                editor.putFloat(key, data)
            }
            is Long -> {
                editor.putLong(key, data)
            }
            else -> {
                // Any other type is kept as its toString text. For example, 3.5 as a Double is
                // saved as "3.5" and can only be read back with a String default.
                editor.putString(key, data.toString())
            }
        }
        // Writes go through the compat helper, so the put may finish on disk after this method
        // returns.
        SharedPreferencesCompat.apply(editor)
    }

    /**
     * 得到保存数据的方法，我们根据默认值得到保存的数据的具体类型，然后调用相对于的方法获取值
     *
     * @param context
     * @param key         键
     * @param Defaultdata 默认值
     * @return 存在返回数据，不存在返回默认值
     */
    operator fun get(context: Context, key: String, Defaultdata: Any): Any? {
        val sp: SharedPreferences = context.getSharedPreferences(
            FILE_NAME,
            Context.MODE_PRIVATE
        )
        // The default's runtime type picks the getter. A default of any other type, such as a
        // Double, skips the file and returns null, even when the key exists.
        return when (Defaultdata) {
            is String -> {
                sp.getString(key, Defaultdata)
            }
            is Int -> {
                sp.getInt(key, Defaultdata)
            }
            is Boolean -> {
                sp.getBoolean(key, Defaultdata)
            }
            is Float -> {
                sp.getFloat(key, Defaultdata)
            }
            is Long -> {
                sp.getLong(key, Defaultdata)
            }
            else -> null
        }
    }

    /**
     * 清除所有数据
     * @param context
     */
    @SuppressLint("CommitPrefEdits")
    fun clear(context: Context) {
        val sp =
            context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
        val editor = sp.edit()
        // Clear removes every key in this file, not just the privacy flags.
        editor.clear()
        SharedPreferencesCompat.apply(editor)
    }

    /**
     * 清除指定数据
     * @param context
     * @param key
     */
    fun remove(context: Context, key: String) {
        val sp: SharedPreferences = context.getSharedPreferences(
            FILE_NAME, Context.MODE_PRIVATE
        )
        val editor = sp.edit()
        editor.remove(key)
        SharedPreferencesCompat.apply(editor)
    }

    /**
     * 查询指定key是否存在
     * @param context
     * @param key
     * @return
     */
    fun contains(context: Context, key: String?): Boolean {
        val sharedPreferences: SharedPreferences = context.getSharedPreferences(
            FILE_NAME, Context.MODE_PRIVATE
        )
        // A null key is passed straight to SharedPreferences.contains.
        return sharedPreferences.contains(key)
    }

    /**
     * 返回所有键值对
     * @param context
     * @return
     */
    @SuppressLint("WrongConstant")
    fun getAll(context: Context): Map<String, *> {
        val sp =
            context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
        // The map comes straight from SharedPreferences.getAll, which the platform says callers
        // must not modify.
        return sp.all
    }

    private object SharedPreferencesCompat {
        /**
         * The lookup runs once, when this object is first used, and its result serves every later
         * write.
         */
        private val sApplyMethod = findApplyMethod()

        /**
         * 反射查找apply的方法
         *
         * @return
         */
        private fun findApplyMethod(): Method? {
            try {
                val clz: Class<*> = SharedPreferences.Editor::class.java
                // Returns null only when Editor has no public apply method.
                return clz.getMethod("apply")
            } catch (e: NoSuchMethodException) {
            }
            return null
        }

        /**
         * 如果找到则使用apply执行，否则使用commit
         *
         * @param editor
         */
        fun apply(editor: SharedPreferences.Editor) {
            try {
                if (sApplyMethod != null) {
                    // A successful apply returns at once, so commit is skipped. Any of the three
                    // caught reflection errors falls through to commit instead.
                    sApplyMethod.invoke(editor)
                    return
                }
            } catch (e: IllegalArgumentException) {
            } catch (e: IllegalAccessException) {
            } catch (e: InvocationTargetException) {
            }
            // Commit writes synchronously and is the path used when apply could not be found or
            // invoked.
            editor.commit()
        }
    }
}
