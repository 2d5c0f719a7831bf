<!DOCTYPE html>
<html lang="zh-CN">
<head><meta charset="UTF-8"><meta name="viewport" content="width=device-width, initial-scale=1"><title>收费规则</title></head>
<body>
<h2>收费规则</h2>
<p>一、租车费用 = 用车分钟数 × 分钟单价 + 行驶里程 × 里程单价，单价以所选车辆显示为准。</p>
<p>二、参加优惠活动的车辆，分钟与里程费用按活动折扣计算。</p>
<p>三、所选保险与服务按次另计。</p>
<p>四、预约后15分钟内未取车，订单自动取消。</p>
</body>
</html>
