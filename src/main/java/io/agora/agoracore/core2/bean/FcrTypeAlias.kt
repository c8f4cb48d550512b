package io.agora.agoracore.core2.bean
