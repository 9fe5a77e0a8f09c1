/*
 * Reads a raw resource into one String line by line, and turns I/O failures and unknown resource
 * ids into a RuntimeException that carries the id.
 */
package net.calnerio.live.danmaku.util

import android.content.Context
import android.content.res.Resources

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

object TextResourceReader {

        /**
         * Returns the contents of the given raw resource as a String.
         */
        fun readTextFileFromResource(context: Context, resourceId: Int): String {
            val body = StringBuilder()

            try {
                // An unknown id throws Resources.NotFoundException here, before there is any
                // stream to close.
                val inputStream = context.resources.openRawResource(resourceId)
                // No charset is given, so bytes decode with the platform default.
                val inputStreamReader = InputStreamReader(inputStream)
                // use closes the reader and the stream under it, on a read error too.
                BufferedReader(inputStreamReader).use { bufferedReader ->
                    var nextLine: String? = bufferedReader.readLine()

                    while (nextLine != null) {
                        body.append(nextLine)
                        // Each line, the last too, gets '\n', so CRLF endings become LF and
                        // non-empty output always ends with a newline.
                        body.append('\n')
                        nextLine = bufferedReader.readLine()
                    }
                }
            } catch (e: IOException) {
                throw RuntimeException("cloud not open resource: $resourceId", e)
            } catch (nfe: Resources.NotFoundException) {
                throw RuntimeException("resource not found: $resourceId", nfe)
            }

            return body.toString()
        }
}
