/*
 * A Gson TypeToken for ArrayList<String>, kept as a reusable class.
 */
package app.config

import com.google.gson.reflect.TypeToken
import java.util.ArrayList

class StringListTypeToken : TypeToken<ArrayList<String>>()
