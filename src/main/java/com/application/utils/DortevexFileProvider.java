package com.application.utils;

import unnamed.FileProviderHelper;

public class DortevexFileProvider extends FileProviderHelper {
}
