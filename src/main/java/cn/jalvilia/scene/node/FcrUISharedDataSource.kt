package cn.jalvilia.scene.node

/// 定义共享数据源
class FcrUISharedDataSource{

}
