package com.valvodex.modular.utils
