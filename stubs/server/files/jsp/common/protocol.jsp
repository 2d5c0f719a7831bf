<!DOCTYPE html>
<html lang="zh-CN">
<head><meta charset="UTF-8"><meta name="viewport" content="width=device-width, initial-scale=1"><title>用户租车协议</title></head>
<body>
<h2>用户租车协议</h2>
<p>一、用户须年满18周岁，持有有效驾驶证，并通过实名认证。</p>
<p>二、用户应在预订后规定时间内取车，超时订单自动取消；24小时内最多可取消3次订单。</p>
<p>三、用车费用按时长和里程计算，还车须停入还车区域，还车后请及时支付。</p>
<p>四、用车期间发生的违章、事故由用户依法承担责任。</p>
</body>
</html>
