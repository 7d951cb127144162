package com.valvodex.modular.mqtt
