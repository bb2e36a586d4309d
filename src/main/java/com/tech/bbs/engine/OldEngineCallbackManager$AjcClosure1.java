package com.tech.bbs.engine;
