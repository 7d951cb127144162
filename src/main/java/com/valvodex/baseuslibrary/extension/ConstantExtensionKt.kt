package com.valvodex.baseuslibrary.extension
