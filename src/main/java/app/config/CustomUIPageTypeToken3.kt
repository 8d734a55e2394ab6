/*
 * Another Gson TypeToken for CustomUIPageWrapper, matching its numbered siblings exactly.
 */
package app.config

import com.google.gson.reflect.TypeToken
import com.torlanix.data.model.customui.screen.page.CustomUIPageWrapper

class CustomUIPageTypeToken3 : TypeToken<CustomUIPageWrapper>()
