/*
 * A demo screen that wires buttons in one inflated layout to the UI foundation components: the
 * shared toast, tips/builder/input/picture/bottom dialogs, a full-screen loading dialog, inline
 * loading and guide views, and a search input. onCreate inflates the binding, binds the toast view
 * to the shared toast instance and starts its message processing, then calls each test method,
 * most of which only register click listeners. onDestroy stops that processing, so start and stop
 * bracket the activity's life. The binding must be assigned before any test method runs, because
 * they all read it.
 */
package cn.jalvilia.ui.foundation.test

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.View.OnClickListener
import android.widget.Toast
import cn.jalvilia.ui.foundation.R
import cn.jalvilia.ui.foundation.common.FcrCommonActivity
import cn.jalvilia.ui.foundation.component.dialog.FcrUIBottomDialog
import cn.jalvilia.ui.foundation.component.dialog.FcrUIDialogBuilder
import cn.jalvilia.ui.foundation.component.dialog.FcrUIInputDialog
import cn.jalvilia.ui.foundation.component.dialog.FcrUIPicDialog
import cn.jalvilia.ui.foundation.component.dialog.FcrUITipsDialog
import cn.jalvilia.ui.foundation.component.loading.FcrLoadingDialog
import cn.jalvilia.ui.foundation.component.toast.FcrUIToast
import cn.jalvilia.ui.foundation.databinding.ActivityFcrUiFoundationBinding
import cn.jalvilia.ui.foundation.utils.FcrDeviceUtils

class FcrUIFoundationActivity : FcrCommonActivity() {

    /**
     * Assigned in onCreate; reading it before that throws UninitializedPropertyAccessException, so
     * every test method depends on running after the assignment.
     */
    lateinit var binding: ActivityFcrUiFoundationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFcrUiFoundationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The toast view is bound to the same singleton instance that the click handlers below
        // post to, so messages from info, normal and alarm go through this shared instance.
        binding.fcrUiToastComponent.bindToast(this, FcrUIToast.getInstance())
        FcrUIToast.getInstance().startProcessingMessages()

        // Apart from testPhoneOrPad, which writes its text at once, these calls only attach
        // listeners, so nothing else is shown until a button is tapped.
        testPhoneOrPad()
        testButton()
        testLoading()
        testToast()
        testDialog()
        testCenterDialog()
        testInputDialog()
        testPicDialog()
        testBottomDialog()
        testSearchInput()
    }

    private fun testCenterDialog() {
        val activity = this@FcrUIFoundationActivity
        // Each tap builds a new tips dialog; the button's lambda is empty, so tapping it runs no
        // extra code of its own.
        binding.btnCenterDialog.setOnClickListener {
            FcrUITipsDialog(activity).apply {
                setTitle("title")
                setMessage("message")
                setButton("yes") { }
            }.show()
        }
    }

    fun testPhoneOrPad() {
        val context: Context = this
        // Two separate tablet checks are shown together: the label comes from the resource flag
        // R.bool.isTablet and the bracketed value comes from FcrDeviceUtils. If the resource says
        // tablet but the utility returns false, the text reads the tablet label followed by
        // "(false)".
        val isTabletDevice: Boolean = FcrDeviceUtils.isTabletDevice(context)
        if (resources.getBoolean(R.bool.isTablet)) {
            binding!!.tvDeviceInfo.setText("当前设备是: 平板 (" + isTabletDevice + ")")
        } else {
            binding!!.tvDeviceInfo.setText("当前设备是: 手机(" + isTabletDevice + ")")
        }
    }

    fun testLoading() {
        val activity = this@FcrUIFoundationActivity
        binding!!.btnLoading.setOnClickListener(
            object : OnClickListener {
                override fun onClick(view: View?) {
                    // A new loading dialog is created per click, with setCanTouchClose(true)
                    // applied before show().
                    val dialog = FcrLoadingDialog(activity)
                    dialog.setCanTouchClose(true)
                    dialog.show()
                }
            })
    }

    fun testButton() {
        val activity = this@FcrUIFoundationActivity
        binding!!.button.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View?) {
                Toast.makeText(activity, "click", Toast.LENGTH_SHORT).show()
            }
        })
    }

    fun testToast() {
        binding!!.btnToastInfo.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View?) {
                FcrUIToast.getInstance().info("hello")
            }
        })
        binding!!.btnToastNormal.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View?) {
                FcrUIToast.getInstance().normal("hello")
            }
        })
        binding!!.btnToastAlarm.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View?) {
                FcrUIToast.getInstance().alarm("hello")
            }
        })
        val activity = this@FcrUIFoundationActivity
        binding!!.btnLoadingToast.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View?) {
                // These two buttons act as a toggle: each one calls show() on one of the inline
                // views and hidden() on the other.
                activity.binding!!.fcrLoadingView.show()
                activity.binding!!.fcrGuideView.hidden()
            }
        })
        binding!!.btnGuiderToast.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View?) {
                activity.binding!!.fcrGuideView.show()
                activity.binding!!.fcrLoadingView.hidden()
            }
        })
    }

    fun testDialog() {
        val activity = this@FcrUIFoundationActivity
        binding!!.btnDialog.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View?) {
                // The first button carries the cancel text and the second the confirm text; each
                // click handler posts an info message through the shared toast so the chosen
                // button can be seen on screen.
                val dialog = FcrUIDialogBuilder(activity)
                    .title("title")
                    .message("message")
                    .secondButtonText("确定")
                    .firstButtonText("取消")
                    .firstButtonClick {
                        FcrUIToast.getInstance().info("firstButtonClick")
                    }
                    .secondButtonClick {
                        FcrUIToast.getInstance().info("secondButtonClick")
                    }
                    .build()
                dialog.show()
            }
        })
    }

    private fun testInputDialog() {
        val activity = this@FcrUIFoundationActivity
        binding.btnInputDialog.setOnClickListener {
            // The trailing lambda receives the entered text as it and logs it under the "apaas"
            // tag.
            FcrUIInputDialog(activity) {
                Log.d("apaas", "content: $it")
            }.apply {
                setTitle("Rename")
                setInitialText("原来的名字")
                // The initial text and hint are set next to a maximum length of 10 on the same
                // dialog.
                setMaxLength(10)
                setHint("请输入新名字")
                setBtnText("确认")
            }.show()
        }
    }

    private fun testPicDialog() {
        val activity = this@FcrUIFoundationActivity
        binding.btnPicDialog.setOnClickListener {
            FcrUIPicDialog(activity).apply {
                setTitle("Email Setup")
                setMessage("You have been removed from the room,click the button to exit the room")
                setFirstButtonClick {
                    Log.d("apaas", "first button clicked")
                }
                setSecondButtonClick {
                    Log.d("apaas", "second button clicked")
                }
                setFirstButtonText("Sign UP")
                setSecondButtonText("Log In")
                // The trailing comma inside the argument list is valid Kotlin syntax and has no
                // effect.
                setFirstButtonIcon(R.mipmap.fcr_mobile_check1,)
                setSecondButtonIcon(R.mipmap.fcr_mobile_closeicon,)
            }.show()
        }
    }

    private fun testBottomDialog() {
        val activity = this@FcrUIFoundationActivity
        binding.btnBottomDialog.setOnClickListener {
            // Three click handlers are set, one per button, and each only logs. The first and
            // third buttons are both labelled "Cancel", so only the log line tells them apart.
            FcrUIBottomDialog(activity).apply {
                setTitle("title")
                setMessage("content")
                setFirstButtonClick {
                    Log.d("apaas", "first button clicked")
                }
                setSecondButtonClick {
                    Log.d("apaas", "second button clicked")
                }
                setThirdButtonClick {
                    Log.d("apaas", "third button clicked")
                }
                setBtnPosition(false)
                setFirstButtonText("Cancel")
                setSecondButtonText("Test ok")
                setThirdButtonText("Cancel")
            }.show()
        }
    }

    private fun testSearchInput() {
        // Each text change passes the current text as it, which is logged at info level under the
        // "searchInput" tag.
        binding.searchInput.setTextChangedListener {
            Log.i("searchInput", it)
        }
    }


    override fun onDestroy() {
        // Processing is stopped before super.onDestroy(). This pairs with startProcessingMessages
        // in onCreate, because the toast instance is a shared singleton that keeps existing after
        // this activity is destroyed.
        FcrUIToast.getInstance().stopProcessingMessages()
        super.onDestroy()
    }
}
