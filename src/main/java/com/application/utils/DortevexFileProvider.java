/*
 * Adds nothing to androidx FileProvider; it inherits every behavior unchanged.
 */
package com.application.utils;

import androidx.core.content.FileProvider;

public class DortevexFileProvider extends FileProvider {
}
