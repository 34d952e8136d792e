/*
 * Holds a pair of mutable strings, with data-class equality and copy.
 */
package lanrivel.androidapp.com.lanrivel.extensions

data class GetTheTwoString(var first : String,var second : String)
