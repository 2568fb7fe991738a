/*
 * Reads a raw resource into one string, line by line, through a buffered reader.
 */
package ir.tordarex.tsp.utils

import android.content.Context
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import kotlin.jvm.JvmStatic

class ApiResponseProvider {

    companion object {

        @JvmStatic
        @Throws(IOException::class)
        fun readRawResourceAsString(context: Context, resourceId: Int): String {
            val inputStream: InputStream = context.resources.openRawResource(resourceId)
            val reader = BufferedReader(InputStreamReader(inputStream))
            val stringBuilder = StringBuilder()

            try {
                var line: String? = reader.readLine()
                while (line != null) {
                    // readLine drops line terminators and none are added back, so the lines are
                    // joined with no separator.
                    stringBuilder.append(line)
                    line = reader.readLine()
                }
            } catch (e: Exception) {
                // Read errors are printed and swallowed, so the text read so far is returned.
                e.printStackTrace()
            } finally {
                // Closing the reader also closes the resource stream.
                reader.close()
            }

            return stringBuilder.toString()
        }
    }

}
