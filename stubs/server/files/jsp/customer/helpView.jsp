<!DOCTYPE html>
<html lang="zh-CN">
<head><meta charset="UTF-8"><meta name="viewport" content="width=device-width, initial-scale=1"><title>帮助中心</title></head>
<body>
<h2>帮助中心</h2>
<p><b>如何用车？</b>注册并完成实名认证、开通会员，在首页选择车辆预订，到达车辆附近后开锁即开始计费。</p>
<p><b>如何还车？</b>将车辆停入地图上标出的还车区域，熄火锁门后点击“还车”。</p>
<p><b>如何支付？</b>还车后可用账户余额、微信或银联支付，可使用优惠券抵扣。</p>
<p>客服电话：400-000-0000</p>
</body>
</html>
