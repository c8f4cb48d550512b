/*
 * Abstract AppCompatActivity subclass that adds no members of its own.
 */
package cn.jalvilia.ui.foundation.common

import androidx.appcompat.app.AppCompatActivity

abstract class FcrCommonActivity : AppCompatActivity() {

}
