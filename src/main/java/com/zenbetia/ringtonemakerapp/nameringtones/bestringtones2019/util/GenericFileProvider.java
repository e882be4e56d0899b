/*
 * Subclasses the AndroidX FileProvider without adding or changing any behavior.
 */
package com.zenbetia.ringtonemakerapp.nameringtones.bestringtones2019.util;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
