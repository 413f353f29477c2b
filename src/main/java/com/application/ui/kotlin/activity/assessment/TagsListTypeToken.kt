/*
 * Keeps List<TagsData> intact past erasure, so Gson can read each element.
 */
package com.application.ui.kotlin.activity.assessment

import com.application.ui.kotlin.activity.assessment.data.model.TagsData
import com.google.gson.reflect.TypeToken

class TagsListTypeToken : TypeToken<List<TagsData>>()
