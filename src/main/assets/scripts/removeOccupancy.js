javascript:(function(){var nodes=document.querySelectorAll('.occupancy,[data-occupancy]');for(var i=0;i<nodes.length;i++){nodes[i].parentNode.removeChild(nodes[i]);}})()
