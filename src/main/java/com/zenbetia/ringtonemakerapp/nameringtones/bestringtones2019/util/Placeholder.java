/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.zenbetia.ringtonemakerapp.nameringtones.bestringtones2019.util;

class Placeholder {
}
