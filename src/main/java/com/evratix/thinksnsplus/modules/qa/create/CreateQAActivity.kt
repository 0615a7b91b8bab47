/*
 * Runs the screen for asking a new question or editing an existing one, using the shared activity
 * base that pairs a presenter with one container fragment. The intent extras become the fragment's
 * arguments, and the Dagger component then receives that fragment as the contract view the
 * presenter is built with. Activity results and the back key are passed straight to the fragment.
 * Callers start the screen through the two companion launchers.
 */
package com.evratix.thinksnsplus.modules.qa.create

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.evratix.baseproject.base.TSActivity
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.data.beans.qa.QABean

class CreateQAActivity : TSActivity<CreateQAPresenter, CreateQAFragment>()
{
    fun onEditorReady() {
    }

    override fun componentInject() {
        DaggerCreateQAComponent
                .builder()
                .appComponent(AppApplication.getAppComponent())
                .createQAPresenterModule(CreateQAPresenterModule(mContanierFragment as CreateQAContract.View))
                .build()
                .inject(this)

    }

    /**
     * Passing the raw extras means an edit launch's parcelled question reaches the fragment
     * unchanged, while a plain launch gives null extras.
     */
    override fun getFragment(): CreateQAFragment = CreateQAFragment.newInstance(intent?.extras)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The fragment was not started for a result itself, so without this line it would never
        // see results delivered to the activity.
        mContanierFragment.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        /**
         * A requestCode of 0 starts the screen with no result expected. Any other value is used as
         * the request code, and context must then be an Activity or the cast throws.
         */
        fun launch(context: Context, requestCode: Int = 0) {
            val intent = Intent(context, CreateQAActivity::class.java)
            if (requestCode != 0) {
                (context as Activity).startActivityForResult(intent, requestCode)
            } else
                context.startActivity(intent)
        }

        /**
         * The question is stored under the "bundle_qa" key. This launcher always expects a result,
         * so context must be an Activity here.
         */
        fun launchForEdit(context: Activity, qaBean: QABean, requestCode: Int) {
            val intent = Intent(context, CreateQAActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelable("bundle_qa", qaBean)
            intent.putExtras(bundle)
            context.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * super is not called, so the activity only closes if the fragment's own back handling
     * finishes it.
     */
    override fun onBackPressed() {
        mContanierFragment.onBackPressed()
    }
}
