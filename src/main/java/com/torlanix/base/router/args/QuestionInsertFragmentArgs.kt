package com.torlanix.base.router.args

import android.os.Bundle
import navargs.NavArgs
import app.url.ApiUrls

/** The question form's arguments: the shop's question page. */
class QuestionInsertFragmentArgs : NavArgs {
    override fun toBundle(): Bundle = Bundle().apply { putString("com.torlanix.web.url", ApiUrls.getQuestionInsertUrl()) }
}
